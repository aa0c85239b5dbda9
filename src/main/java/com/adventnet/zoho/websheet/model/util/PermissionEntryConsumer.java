/*
 * Forwards each map entry it receives to MessagePropagator.collectConstraints, together with a
 * list, name, permission type and map fixed at construction. Repeated calls over an entry set
 * therefore accumulate into the same list and map. Elements that are not Map.Entry throw
 * ClassCastException.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.UserProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class PermissionEntryConsumer implements Consumer {
    public final List list;
    public final Map map;
    public final String name;
    public final UserProfile.PermissionType permission;

    public PermissionEntryConsumer(ArrayList list, String name,
            UserProfile.PermissionType permission, LinkedHashMap map) {
        this.list = list;
        this.name = name;
        this.permission = permission;
        this.map = map;
    }

    @Override
    public final void accept(Object t) {
        MessagePropagator.collectConstraints(list, name, permission, map,
                (Map.Entry) t);
    }
}
