package com.adventnet.zoho.websheet;

import android.content.Context;
import android.content.res.AssetManager;

import com.adventnet.zoho.websheet.model.UserProfile;
import com.adventnet.zoho.websheet.model.util.EngineConstants;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Prepares the engine before a workbook is opened on the device: hands it the application context
 * and assets, the document templates it writes files from, and the profile of the device's user.
 */
public class Preprocessor {

    private UserProfile profile;

    public void setEngineProperties(Context context) throws IOException {
        AssetManager assets = context.getAssets();
        // EngineConstants reads its sizes from the engine properties when it is first loaded.
        try (InputStream engineProperties = assets.open("ClientEngine/engineproperties.conf")) {
            EnginePropertyUtil.setEngineProps(engineProperties);
        }
        EngineConstants.setContext(context);
        EngineConstants.setDefaultLocale(Locale.getDefault());
        EngineConstants.setassets(assets);
        EngineConstants.setManifestFile(assets.open("ClientEngine/template/META-INF/manifest.xml"));
        EngineConstants.setprologFile(assets.open("ClientEngine/prolog.xml"));
        UserProfile.UserProfileEntity entity = UserProfile.getEntity();
        entity.zUID = "0";
        entity.permissionType = UserProfile.PermissionType.READ_WRITE_SAVE_SHARE_DELETE;
        entity.accessType = UserProfile.AccessType.AUTH;
        profile = new UserProfile(entity);
    }

    public UserProfile getProfile() {
        return profile;
    }
}
