// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.common;

public enum YUVType {
    YUVTYPE_420_888
}
