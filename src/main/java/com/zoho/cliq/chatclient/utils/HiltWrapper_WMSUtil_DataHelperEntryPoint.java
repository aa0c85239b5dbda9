/*
 * Hilt entry point installed in the singleton component, so code tied to WMSUtil can get the
 * ExpressionsDataHelper from the application-wide graph.
 */
package com.zoho.cliq.chatclient.utils;

import com.zoho.cliq.chatclient.expressions.ExpressionsDataHelper;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = WMSUtil.class
)
@EntryPoint
@InstallIn(SingletonComponent.class)
public interface HiltWrapper_WMSUtil_DataHelperEntryPoint extends WMSUtil.DataHelperEntryPoint {
  @Override
  ExpressionsDataHelper getExpressionsDataHelper();
}
