/*
 * Provides a scope whose only declared function is an open `clone` member of the containing class,
 * created fresh on each call to the computeDeclaredFunctions override. The descriptor is made as a
 * DECLARATION with no source element, then initialized before it is placed in the returned list.
 */
package builtins

import collect.Lists
import common.CaptureOptions
import descriptorimpl.AbstractClassDescriptor
import descriptorimpl.FunctionDescriptorImpl
import descriptors.CallableMember
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import descriptors.Visibilities
import memberscopes.DeclaredFunctionsScope
import names.Name
import resolve.DescriptorUtils
import storage.StorageManager

internal class CloneDescriptor(
    storageManager: StorageManager,
    module: AbstractClassDescriptor
) : DeclaredFunctionsScope(storageManager, module) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {

        val clone = FunctionDescriptorImpl.create(
            containingClass,
            CLONE_NAME,
            CallableMember.Kind.DECLARATION,
            SourceElement.NONE
        ).apply {

            // Fills in the new descriptor: receiver from the containing class, return type Any
            // from that class's built-ins, open modality and default visibility.
            initialize(
                null,
                containingClass.thisReceiver(),
                CaptureOptions.INSTANCE,
                CaptureOptions.INSTANCE,
                CaptureOptions.INSTANCE,
                DescriptorUtils.builtIns(containingClass).anyType(),
                Modality.OPEN,
                Visibilities.DEFAULT
            )
        }

        return Lists.of(clone)
    }

    companion object {
        val CLONE_NAME: Name = Name.identifier("clone")
    }
}
