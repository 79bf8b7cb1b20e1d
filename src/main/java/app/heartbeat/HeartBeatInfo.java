/*
 * Reports whether a heartbeat is due; each HeartBeatCode has a fixed number, from 0 for NONE to 3
 * for COMBINED.
 */
package app.heartbeat;

public interface HeartBeatInfo {
    HeartBeatCode checkAndUpdate();

    enum HeartBeatCode {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);

        private final int code;

        private HeartBeatCode(int code) {
            this.code = code;
        }

        /**
         * Get HeartBeat code as a number
         */
        public final int getCode() {
            return this.code;
        }
    }
}
