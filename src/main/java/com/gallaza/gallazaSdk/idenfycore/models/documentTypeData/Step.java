package com.gallaza.gallazaSdk.idenfycore.models.documentTypeData;

/**
 * Identification steps. jsonName is the step's name in the backend's JSON (document steps,
 * retake steps and uploads).
 */
public enum Step {
    FRONT("FRONT"),
    BACK("BACK"),
    FACE("FACE"),
    PASSPORT_COVER("PASSPORT_COVER"),
    UTILITY_BILL("UTILITY_BILL"),
    SECOND_UTILITY_BILL("SECOND_UTILITY_BILL"),
    NFC("NFC"),
    MIRALIA("MIRALIA"),
    EID("EID"),
    LIVENESS("LIVENESS");

    private final String jsonName;

    Step(String jsonName) {
        this.jsonName = jsonName;
    }

    public String getJsonName() {
        return jsonName;
    }
}
