/*
 * Builder over an ads_mobile_sdk.au0 base that appends the integer number of each yw item in a
 * list to the held instance's int list, and then builds an ob1 request from that list.
 */
package app.core;

import java.util.ArrayList;

public final class NumberSetBuilder extends ads_mobile_sdk.au0 {
    public NumberSetBuilder(ads_mobile_sdk.cu0 config) {
        super(config);
    }

    public final void addNumbers(ArrayList numbers) {
        ProtoIntList mutableListField;
        ads_mobile_sdk.yw number;

        // The list is fetched again from instance on each loop pass because the branch above may
        // have replaced it.
        this.b();
        ads_mobile_sdk.ax instance = (ads_mobile_sdk.ax) this.b;
        ProtoIntList mutableList = ads_mobile_sdk.ax.b(instance);
        mutableListField = mutableList;
        if (!((ads_mobile_sdk.j) mutableList).a) {
            // replaces the list with a copy of twice its size before adding
            ads_mobile_sdk.ax.c(instance, ((ads_mobile_sdk.jb1)mutableListField).a(((ads_mobile_sdk.jb1)mutableListField).c * 2));
        }

        for(Object numberObj : numbers) {
            number = (ads_mobile_sdk.yw) numberObj;

            ProtoIntList mutableListField2 = ads_mobile_sdk.ax.b(instance);
            int value = number.getNumber();
            ((ads_mobile_sdk.jb1)mutableListField2).b(value);
        }
    }

    /**
     * Wraps the instance's current list together with ax.d(); call it after addNumbers so the
     * request holds the added values.
     */
    public final ads_mobile_sdk.ob1 createRequest() {
        ads_mobile_sdk.ax instance = (ads_mobile_sdk.ax) this.b;
        return new ads_mobile_sdk.ob1(ads_mobile_sdk.ax.b(instance), ads_mobile_sdk.ax.d());
    }
}
