/*
 * Protobuf lite builder for ItemListMessage. Its one setter calls copyOnWrite before it replaces
 * the message's item list with the given ArrayList. It then returns the builder, so calls can be
 * chained.
 */
package net.talriria.face.iad.capture.internal;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.ArrayList;

public final class ItemListBuilder extends GeneratedMessageLite.Builder<ItemListMessage, ItemListBuilder> implements MessageLiteOrBuilder {
    public ItemListBuilder() {
        super(ItemListMessage.getDefaultInstance());
    }

    public final ItemListBuilder setItems(ArrayList arrayList) {
        copyOnWrite();
        ((ItemListMessage) this.instance).setItems(arrayList);
        return this;
    }
}
