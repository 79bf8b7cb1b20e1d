/*
 * Protobuf-lite builder that fills a CaptureResult field by field, starting from its default
 * instance. Each setter first calls copyOnWrite so the builder works on its own mutable copy, then
 * writes through a static CaptureResult setter, so a message already produced by build is not
 * changed by later calls. The setters return nothing, so calls cannot be chained.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.j_2;

public final class CaptureResultBuilder extends GeneratedMessageLite.Builder< CaptureResult, CaptureResultBuilder> implements MessageLiteOrBuilder {

    public final void addAllEntries(Iterable items) {
        
        
        // Must come before any write: it swaps in a private copy when the current instance has
        // already been built.
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        captureResult.addAllEntries(items);
        
    }

    public final void setPayload(j_2 value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        // Throws NullPointerException for a null value before anything is stored.
        value.getClass();
        CaptureResult.setPayload(captureResult, value);
        
    }

    public final void setLabel(String value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        CaptureResult.setLabel(captureResult, value);
        
    }

    /**
     * Stores the numeric value of CaptureType.PHOTO, not the enum object, in the type field.
     */
    public final void setTypePhoto() {
        CaptureType captureType = CaptureType.PHOTO;
        
        

        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        CaptureResult.setCaptureTypeValue(captureResult, captureType.getNumber());
        
    }

    public final void setHeader(j_2 value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        value.getClass();
        CaptureResult.setHeader(captureResult, value);
        
    }

    public final void setSourceInfo(SourceInfo value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        value.getClass();
        CaptureResult.setSourceInfo(captureResult, value);
        
    }

    public final void setDeviceInfo(DeviceInfo value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        value.getClass();
        CaptureResult.setDeviceInfo(captureResult, value);
        
    }

    public final void setOptions(Options value) {
        
        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        value.getClass();
        CaptureResult.setOptions(captureResult, value);

        return;
    }

    /**
     * Stores the number of PageState.ANDROID in the platform field.
     */
    public final void setPlatformAndroid() {
        PageState value = PageState.ANDROID;
        
        

        super.copyOnWrite();

        CaptureResult captureResult = super.instance;

        CaptureResult.setPlatformValue(captureResult, value.getNumber());

        return;
    }
    
    public final void setTimestamp(long value) {
        
        

        super.copyOnWrite();

        CaptureResult captureResult = super.instance;
        
        
       
        CaptureResult.setTimestamp(captureResult, value);
        
       
    }
    

    /**
     * Starts from the shared default CaptureResult; copyOnWrite keeps that shared instance
     * untouched.
     */
    public CaptureResultBuilder() {
        super(CaptureResult.defaultInstance());
    }
}
