/*
 * Carries a find result as a match count and a match position, plus a replace count that stays -1
 * until setNoOfReplaces is called.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class FindReplaceResponseBean {
private int noOfMatches;
/**
 * -1 means no replace count has been recorded, which keeps it distinct from an explicit count of
 * zero.
 */
private int noOfReplaces=-1;
private int matchAt;
public FindReplaceResponseBean(int noOfMatches,int matchAt){
    this.noOfMatches=noOfMatches;
    this.matchAt=matchAt;
}

public int getMatchAt() {
    return matchAt;
}
 public int getNoOfMatches() {
    return noOfMatches;
}
 
 public int getNoOfReplaces() {
   return noOfReplaces;
}
 
 public void setNoOfReplaces(int replaceCount) {
   noOfReplaces=replaceCount;
}

}
