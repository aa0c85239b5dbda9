/*
 * Indexes parsed relationships by id, by type and by resolved target file, all filled by addRel. A
 * later relationship with the same id or target replaces the earlier one in those maps. The type
 * index keeps every relationship in insertion order. The map getters return the internal maps
 * themselves, so changes made by callers change the repository.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class XLSXRelationshipRepo implements XLSXRepository{
    private Map<String, Relationship> relOfId = null;
    private Map<String, List<Relationship>> relsOfContentType = null;
    private Map<XMLFile, Relationship> relOfTarget = null;
    
    public XLSXRelationshipRepo(){
        relOfId = new HashMap<String, Relationship>();
        relsOfContentType = new HashMap<String, List<Relationship>>();
        relOfTarget = new HashMap<XMLFile, Relationship>();
    }
    
    /**
     * If getTarget throws, only the target index is skipped. The id index is already updated and
     * the type index is still filled.
     */
    public void addRel(Relationship rel){
        relOfId.put(rel.getId(), rel);
        try{
            if(!rel.isIsTargetModeExternal()){
                relOfTarget.put(rel.getTarget(), rel);
            }
        }catch(XLSXException ex){
            ex.log(Logger.getLogger(XLSXRelationshipRepo.class.getName()), Level.WARNING);
        }
        List<Relationship> list;
        // The first relationship of a type creates its list. For example, two relationships
        // sharing a type end up in one list of size two.
        if(!relsOfContentType.containsKey(rel.getType())){
            list=new ArrayList<Relationship>();
            relsOfContentType.put(rel.getType(), list);
        }else{
            list=relsOfContentType.get(rel.getType());
        }
        list.add(rel);
    }
    
    public Map<String, Relationship> getRelOfId(){
        return relOfId;
    }
    
    /**
     * Returns null for external relationships and for files never added as targets.
     */
    public Relationship getRelOfTarget(XMLFile filePath){
    	return relOfTarget.get(filePath);
    }

    public Map<String, List<Relationship>> getRelsOfContentType(){
        return relsOfContentType;
    }

    /**
     * Returns null when no relationship of that type has been added, not an empty list.
     */
    public List<Relationship> getRelsOfContetnType(String contentType){
        return relsOfContentType.get(contentType);
    }

    public Relationship getRelOfId(String rId){
        return relOfId.get(rId);
    }
}
