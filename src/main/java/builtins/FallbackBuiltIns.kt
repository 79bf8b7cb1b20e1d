/*
 * Singleton BuiltIns with its own named storage manager, set up during object initialization,
 * using the default declaration filter.
 */
package builtins

import builtinscore.BuiltIns
import platform.DeclarationFilter
import storage.StorageManagerImpl

internal object FallbackBuiltIns : BuiltIns(StorageManagerImpl("FallbackBuiltIns")) {

    init {
        setUp(true)
    }

    override fun declarationFilter(): DeclarationFilter {
        return DeclarationFilter.Default.INSTANCE
    }
}
