/*
 * Maps each GeneratedMessageLite.MethodToInvoke constant, by ordinal, to a case number from 1 to 7
 * so code can switch on an int. The table is filled once, when the class is first loaded.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;

/** Ordinal lookup table for switches over GeneratedMessageLite.MethodToInvoke. */
public abstract class ProtoSwitchMap {
    /**
     * Sized to the number of enum constants so any ordinal is a valid index; slots left unassigned
     * stay 0, which matches none of the case numbers.
     */
    public static final int[] $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke =
            new int[GeneratedMessageLite.MethodToInvoke.values().length];

    static {
        // Each entry sits in its own try block. If a constant cannot be resolved at run time, the
        // NoSuchFieldError is swallowed, its slot stays 0, and the following entries are still
        // filled.
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError mapError) {
            
        }
        
        try {
            $SwitchMap$com$google$protobuf$GeneratedMessageLite$MethodToInvoke[GeneratedMessageLite.MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError mapError) {
            
        }
    }
}
