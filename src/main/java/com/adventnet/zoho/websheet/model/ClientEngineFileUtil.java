/*
 * Moves an existing file into a directory under a fixed name, document.ods or document.xlsx,
 * creating the directory first if needed; a missing source file is a silent no-op and errors are
 * only printed.
 */
package com.adventnet.zoho.websheet.model;

import com.google.common.io.Files;

import java.io.File;

public class ClientEngineFileUtil {

    public void moveOdsFile(String directoryPath, String filePath)
    {
        File temp;
        File folder = new File(directoryPath);
        // mkdir makes only the last directory level, and its result is not checked.
        if(! folder.exists())
        folder.mkdir();
        try
        {
            temp=new File(filePath);
            if(!temp.exists())
                {
                    return;
                }
            new File(filePath);
            Files.move(temp, new File(directoryPath+"/document.ods"));
        }
        catch(Exception e)
        {
            // Failures are printed, not rethrown, so the caller cannot tell whether the move
            // happened.
            e.printStackTrace();
        }
    }

    public void moveXlsxFile(String directoryPath, String filePath)
    {
        File temp;
        File folder = new File(directoryPath);
        if(! folder.exists())
        folder.mkdir();
        try
        {
            temp=new File(filePath);
            if(!temp.exists())
                {
                    return;
                }
            new File(filePath);
            Files.move(temp, new File(directoryPath+"/document.xlsx"));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
