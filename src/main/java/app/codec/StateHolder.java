/*
 * Holds one ContentValue read from a StateHolderBuilder; equals compares it with g8.m_2.a and
 * hashCode applies Arrays.hashCode to it.
 */
package app.codec;

import java.util.Arrays;

public final class StateHolder {

    public final ContentValue state;

    public StateHolder(StateHolderBuilder builder) {
        // A builder state of another type throws ClassCastException here; null passes the cast.
        this.state = (ContentValue) builder.state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StateHolder)) {
            return false;
        }
        StateHolder stateHolder = (StateHolder) obj;
        return g8.m_2.a(this.state, stateHolder.state);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.state});
    }
}
