/*
 * Builds a StepChangeListener around a freshly built StepPhotoArchiver, both drawing on the
 * container's flow controller, logger, document repository and application context.
 */
package app.di2

import app.upload.ArchiverDependencies
import app.upload.StepChangeListener
import app.upload.StepPhotoArchiver

class IntentFactoryProvider(
    private val owner: DependencyContainer,
) : Function0<Any> {
    /**
     * Only the listener's argument is asserted with !!, and it is evaluated first, so a null flow
     * controller throws before the archiver is built; ArchiverDependencies receives the same
     * property unasserted.
     */
    override fun invoke(): Any =
        StepChangeListener(
            owner.viewState.flowController!!,
            StepPhotoArchiver(
                ArchiverDependencies(
                    owner.viewState.flowController,
                    owner.loggingHandler,
                ),
                owner.viewState.documentRepository,
                owner.loggingHandler,
                owner.application.applicationContext,
            ),
        )
}
