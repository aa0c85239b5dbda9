/*
 * Holds the access rules for a protected range as an EnumMap keyed by AccessClass. The map stores
 * sets of authorized users, unauthorized users, authorized groups and authorized orgs, plus a
 * Boolean for public access. createPermissionMap builds such a map and the constructor copies it,
 * while the getters hand out read-only views of the stored sets. getAttributes and getValues
 * produce parallel arrays of attribute names and values for writing a range's protection details.
 * removeMembers derives a new Protection from cloned sets without changing this one, and may
 * return null when little is left.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

public class Protection {
    public static Logger logger = Logger.getLogger(Protection.class.getName());
    /**
     * Values are Sets or a Boolean depending on the key; every getter casts set values to HashSet,
     * so any set stored here must be a HashSet or that getter throws ClassCastException.
     */
    private EnumMap<AccessClass, Object> permissionMap;
    private transient HashMap<String, Boolean> cachedUsersList = new HashMap<String, Boolean>();
    public enum AccessClass {
        AUTHORIZED_USERS,
        UNAUTHORIZED_USERS,
        AUTHORIZED_GROUPS,
        AUTHORIZED_ORGS,
        IS_PUBLIC_AUTHORIZED
    }

    public Protection(EnumMap permissionMap) {
        // The copy is shallow: the EnumMap is new, but it holds the same Set objects as the
        // argument, so later changes the caller makes to those sets show up here.
        this.permissionMap = new EnumMap<AccessClass, Object>(permissionMap);
    }

    private void addToCachedUsersList(String userId, boolean isAuthorized) {
        this.cachedUsersList.put(userId, isAuthorized);
    }

    /**
     * * This function will be used to create a map of authorized and unauthorized users, groups, orgs and public!
     */
    public static EnumMap createPermissionMap(Set authUserlist, Set unAuthUserlist, Set authGrouplist, Set authOrglist, Boolean publicAccess) {
        // Every key is put even when its argument is null, since EnumMap accepts null values, so
        // the result always has five entries.
        EnumMap protectMap = new EnumMap(AccessClass.class);

        protectMap.put(AccessClass.AUTHORIZED_USERS, authUserlist);
        protectMap.put(AccessClass.UNAUTHORIZED_USERS, unAuthUserlist);
        protectMap.put(AccessClass.AUTHORIZED_GROUPS, authGrouplist);
        protectMap.put(AccessClass.AUTHORIZED_ORGS, authOrglist);
        protectMap.put(AccessClass.IS_PUBLIC_AUTHORIZED, publicAccess);

        return protectMap;
    }

    /**
     * This function returns the attributes that is used to append all the permission
     * and access control related details in the range.
     */
    public static String[] getAttributes() {
        // The order here matches the slots filled by getValues, index by index, so the two arrays
        // can be paired by position.
        String[] attrs = {"table:name", "table:base-cell-address", "table:cell-range-address",
                          "table:authusers", "table:unauthusers", "table:authgroups", "table:authorgs",
                          "table:ispublicauthorized"};
        return attrs;
    }

    /**
     * Mutates the given set in place, which is why removeMembers passes only clones. Example: {a,
     * b} minus {b} returns {a}; {a} minus {a} returns null, as does a null set.
     */
    private Set removeMember(Set member, Set toBeRemovedMember) {
        if(member != null) {
            member.removeAll(toBeRemovedMember);
            /**
             * Returns the remaining members, or null when none are left
             */
            if(!member.isEmpty()) {
                return member;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object that) {
        if(that==null) {
            return false;
        }
        else if(this.getClass()!= that.getClass()) {
            return false;
        }
        else {
            Protection protectObj = (Protection)that;
            // Equality rests only on the permission map, so the cached user list never affects it.
            return (this.permissionMap == protectObj.permissionMap || (this.permissionMap != null && this.permissionMap.equals(protectObj.permissionMap)));
        }
    }

    public Set getAuthorizedGroups() {
        // Returns a view backed by the stored set rather than a copy, or null when that access
        // class has no set.
        Set authGroup = (HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_GROUPS);

        return authGroup != null ? Collections.unmodifiableSet(authGroup) : null;
    }

    public Set getAuthorizedOrgs() {
        Set authOrg = (HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_ORGS);

        return authOrg != null ? Collections.unmodifiableSet(authOrg) : null;
    }

    public Set getAuthorizedUsers() {
        Set authUsers = (HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_USERS);

        return authUsers != null ? Collections.unmodifiableSet(authUsers) : null;
    }

    public Set getUnAuthorizedUsers() {
        Set unAuthUsers = (HashSet) this.permissionMap.get(AccessClass.UNAUTHORIZED_USERS);

        return unAuthUsers != null ? Collections.unmodifiableSet(unAuthUsers) : null;
    }

    public String[] getValues(Range range, String attrName) {
        String[] rangeValue = new String[8];

        Set authorizedUsers = this.getAuthorizedUsers();
        Set unAuthorizedUsers = this.getUnAuthorizedUsers();
        Set authorizedGroups = this.getAuthorizedGroups();
        Set authorizedOrgs = this.getAuthorizedOrgs();
        
        String cellRangeAddress = range.getCellRangeAddress();
        // Slot 1 always points at cell A1 of the range's sheet; for a sheet named Sales it is
        // $'Sales'.$A$1.
        String baseCellAddress = "$'"+range.getSheet().getName()+"'"+".$A$1";

        rangeValue[0] = attrName;
        rangeValue[1] = baseCellAddress;
        rangeValue[2] = cellRangeAddress;
        // Null or empty sets become null so the attribute can be left out; non-empty sets use
        // Set.toString, for example [u1, u2], in the set's iteration order.
        rangeValue[3] = (authorizedUsers != null && !authorizedUsers.isEmpty()) ? authorizedUsers.toString() : null;
        rangeValue[4] = (unAuthorizedUsers != null && !unAuthorizedUsers.isEmpty()) ? unAuthorizedUsers.toString() : null;
        rangeValue[5] = (authorizedGroups != null && !authorizedGroups.isEmpty()) ? authorizedGroups.toString() : null;
        rangeValue[6] = (authorizedOrgs != null && !authorizedOrgs.isEmpty()) ? authorizedOrgs.toString() : null;
        // Holds "true" or "false" when a public flag is stored, otherwise null.
        rangeValue[7] = this.isPublicAuthorized() != null ?this.isPublicAuthorized().toString() : null;

        return rangeValue;
    }

    @Override
    public int hashCode() {
        int hash = 5;
        // Hashes the same map that equals compares, keeping equal objects' hashes equal; a null
        // map gives 11 * 5 = 55.
        hash = 11 * hash + (this.permissionMap != null ? this.permissionMap.hashCode() : 0);
        return hash;
    }

    public boolean isAuthorized(String userId, boolean notifyRespectively) {
        boolean returnVal = false;
        return returnVal;
    }

    public boolean isMapEmpty() {
        boolean isEmpty = false;
        Set authorizedUsers = (HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_USERS);

        // Authorized users pass this test when absent or holding exactly one member, and the four
        // other entries must all be null. Example: users {u1} with nothing else gives true; users
        // {u1, u2} gives false.
        if ((authorizedUsers != null) ? (authorizedUsers.size() == 1) : true) {
          if (this.permissionMap.get(AccessClass.UNAUTHORIZED_USERS) == null && this.permissionMap.get(AccessClass.AUTHORIZED_GROUPS) == null && this.permissionMap.get(AccessClass.AUTHORIZED_ORGS) == null && this.permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED) == null) {
              isEmpty = true;
          }
        }

        return isEmpty;
    }

    /* The function will return true in case Everyone can access! */
    public Boolean isPublicAuthorized() {
        return (Boolean) this.permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED);
    }

    public Protection removeMembers(Set users, Set groups, boolean resetOrgs, boolean isPublicAuthorized, boolean resetOldPerms) {
        Set authUsers = null, unAuthUsers = null, authGrps = null, authOrgs = null;
        Boolean publicAcc = null;
        Protection newPerms = null;
        // Each set is cloned before any removal so that removeMember never alters this object's
        // own sets.
        if((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_USERS) != null) {
            authUsers =  (HashSet) ((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_USERS)).clone();
        }
        if((HashSet) this.permissionMap.get(AccessClass.UNAUTHORIZED_USERS) != null) {
            unAuthUsers =  (HashSet) ((HashSet) this.permissionMap.get(AccessClass.UNAUTHORIZED_USERS)).clone();
        }
        if((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_GROUPS) != null) {
           authGrps =  (HashSet) ((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_GROUPS)).clone();
        }
        if((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_ORGS) != null) {
           authOrgs =   (HashSet) ((HashSet) this.permissionMap.get(AccessClass.AUTHORIZED_ORGS)).clone();
        }
        if((Boolean) this.permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED) != null) {
            publicAcc =  (Boolean) this.permissionMap.get(AccessClass.IS_PUBLIC_AUTHORIZED);
        }

        // Each given user id is dropped from both the authorized and the unauthorized list.
        if(users != null) {
            authUsers = removeMember(authUsers, users);
            unAuthUsers = removeMember(unAuthUsers, users);
        }
        if(groups != null) {
            authGrps = removeMember(authGrps, groups);
        }
        // Orgs and public access are cleared wholesale when their flags are true, not member by
        // member; a true isPublicAuthorized argument means the public flag is removed.
        if(resetOrgs) {
            authOrgs = null;
        }
        if(isPublicAuthorized) {
            publicAcc = null;
        }

        EnumMap permMap = createPermissionMap(authUsers, unAuthUsers, authGrps, authOrgs, publicAcc);

        newPerms = new Protection(permMap);

        // With resetOldPerms false, a result that isMapEmpty reports as empty becomes null; with
        // it true the new object is returned even when empty.
        if(!resetOldPerms && newPerms.isMapEmpty())
            newPerms = null;

        return newPerms;
    }
    
    @Override
    public String toString() {
    	StringBuilder builder = new StringBuilder();
    	builder.append("PROTECTION OBJECT -> ");
        	// Goes through the getters, so absent sets print as null and present ones as their
        	// contents.
        	builder.append("AUTH_USERS :: ").append(getAuthorizedUsers()).append(" ,,");
        	builder.append(" UNAUTH_USERS :: ").append(getUnAuthorizedUsers()).append(" ,,");
        	builder.append(" AUTH_GROUPS :: ").append(getAuthorizedGroups()).append(" ,,");
        	builder.append(" AUTH_ORGS :: ").append(getAuthorizedOrgs()).append(" ,,");
        	builder.append(" IS_PUBLIC_AUTHORIZED :: ").append(isPublicAuthorized()).append(" ,,");
        	builder.append(" CACHED_USERS_LIST :: ").append(cachedUsersList);

        return builder.toString();

    }
}
