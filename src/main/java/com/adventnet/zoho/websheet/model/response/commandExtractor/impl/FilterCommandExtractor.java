/*
 * Builds one filter command per associated sheet from a filter action, pairing each sheet name
 * with a FilterBean. The caller's bean is used as given. When it is null and the action is an undo
 * or redo, a bean is built whose second flag depends on the action code. With no bean or no sheet
 * names the list stays empty; a second constructor makes one command for the sheet in asn with no
 * bean.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FilterCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FilterCommandExtractor implements CommandExtractor 
{
    ArrayList<Command> commandList = new ArrayList<>();
    public FilterCommandExtractor(JSONObject json, FilterBean bean)
    {
        int actionCode = -1;
        if (json.has("a"))
        {
            actionCode = json.getInt("a");
        }
        boolean isFromUndo = false;
        if (json.has("fromundo"))
        {
            isFromUndo = json.getBoolean("fromundo");
        }
        boolean isFromRedo = false;
        if (json.has("fromredo"))
        {
            isFromRedo = json.getBoolean("fromredo");
        }
        List<String> associatedSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(json, false);
        // The switch in effect only settles isFromRedo, since the bean is rebuilt after it from
        // that flag. Codes 260, 644, 646 and 647 take the undo flag, 262 keeps the redo flag, and
        // any other code clears it. For example, undoing 260 gives true and undoing 262 gives
        // false.
        if(bean==null && (isFromUndo || isFromRedo))
        {
            // auto defilter
            switch (actionCode)
            {
                case 260://autoFilter
                case 644://CreatePivotAction
                    bean = new FilterBean(false, isFromUndo, false,false, null);
                    isFromRedo = isFromUndo;
                    break;
                case 262://deleteAutoFilterAction                    
                    bean = new FilterBean(false, isFromRedo, false,false, null);
                    break;
                case 646://Data Source Change Action associated with a pivot
                case 647://Add Cache in Shared Cache Action associated with a pivot
                    bean = new FilterBean(false, isFromUndo, false,false, null);
                    isFromRedo = isFromUndo;
                    break;
                default:
                    isFromRedo = false;
                    break;
            }
            bean = new FilterBean(false, isFromRedo, false,false, null);
        }
        // A caller's bean with no sheet names, or a null bean outside undo and redo, produces no
        // commands.
        if (bean != null && associatedSheetNames != null)
        {
            for (String sheet : associatedSheetNames)
            {
                // Every sheet's command shares the same bean instance.
                FilterCommandImpl command = new FilterCommandImpl(sheet, bean);
                commandList.add(command);
            }
        }
    }
    /**
     * Passes a null bean, unlike the first constructor, which never builds a command without one.
     */
    public  FilterCommandExtractor(JSONObject json)
    {
        // single sheet getting updated
        FilterCommandImpl command =  new FilterCommandImpl(json.getString("asn"),null);
        commandList.add(command);
    }
    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }
}
