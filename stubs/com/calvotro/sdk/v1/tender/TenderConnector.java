/* Stand-in for the device SDK: reads and changes the device's tenders. */
package com.calvotro.sdk.v1.tender;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.ServiceConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in keeps a tender's id and label alone.
 */
public class TenderConnector extends ServiceConnector {
    public TenderConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    public List<Tender> getTenders() {
        return new ArrayList<>(Device.tenders);
    }

    /**
     * @return the tender with that label, created with a new id when there was none
     */
    public Tender checkAndCreateTender(String label, String packageName, boolean enabled, boolean opensCashDrawer) {
        for (Tender t : Device.tenders) {
            if (t.getLabel().equals(label)) {
                return t;
            }
        }
        Tender tender = new Tender(Device.newId(), label);
        Device.tenders.add(tender);
        return tender;
    }

    public void deleteTender(String id) {
        Device.tenders.removeIf(t -> t.getId().equals(id));
    }
}
