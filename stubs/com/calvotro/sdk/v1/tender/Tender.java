/* Stand-in for the device SDK: a way of paying that the device offers. */
package com.calvotro.sdk.v1.tender;

public class Tender {
    private final String id;
    private final String label;

    public Tender(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
