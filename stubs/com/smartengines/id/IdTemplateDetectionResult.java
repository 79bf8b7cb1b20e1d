// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.id;

import com.smartengines.common.Quadrangle;

public class IdTemplateDetectionResult {
    private final Quadrangle quadrangle;

    public IdTemplateDetectionResult(Quadrangle quadrangle) {
        this.quadrangle = quadrangle;
    }

    public Quadrangle GetQuadrangle() {
        return quadrangle;
    }
}
