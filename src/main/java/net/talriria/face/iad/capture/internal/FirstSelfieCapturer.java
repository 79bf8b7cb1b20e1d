/*
 * Callback that stores the first selfie it is given in the controller's firstSelfie field. Later
 * calls leave the stored frame unchanged until that field is set back to null.
 */
package net.talriria.face.iad.capture.internal;

import kotlin.Unit;
import wo.l_2;
import xo.n_2;
import kotlin.jvm.internal.Lambda;

public final class FirstSelfieCapturer extends Lambda implements l_2 {
	public final CameraController owner;

	public FirstSelfieCapturer(CameraController controller) {

		super(1);
		owner = controller;
	}

	@Override
	public final Object invoke(Object obj) {
		SelfieWithGrid selfieWithGrid = (SelfieWithGrid) obj;
		n_2.f(selfieWithGrid, "selfie");
		if (owner.firstSelfie == null) {
			owner.firstSelfie = selfieWithGrid;
		}
		return Unit.INSTANCE;
	}
}
