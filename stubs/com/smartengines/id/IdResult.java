// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.id;

/** A frame's recognition result: detected templates, the document type and whether it is final. */
public class IdResult {
    private final IdTemplateDetectionResult[] templates;
    private final String documentType;
    private final boolean terminal;

    public IdResult(IdTemplateDetectionResult[] templates, String documentType, boolean terminal) {
        this.templates = templates;
        this.documentType = documentType;
        this.terminal = terminal;
    }

    public int GetTemplateDetectionResultsCount() {
        return templates.length;
    }

    public IdTemplateDetectionResult GetTemplateDetectionResult(int index) {
        return templates[index];
    }

    public boolean GetIsTerminal() {
        return terminal;
    }

    public String GetDocumentType() {
        return documentType;
    }
}
