/*
 * One weekly ranking entry, a name with its singers, shown as a numbered title line.
 */
package com.garvora.magic.models;

import java.util.List;

public class RankWeekChildInfo {
    private String name ;
    private StringBuilder showTemp ;

    private List<String> singers ;

    /**
     * Builds index+1, a dot, the name and "-", then each singer followed by "/", then drops the
     * last character. Index 0, "A" and singers x and y give "1.A-x/y", and with no singers the
     * result is "1.A". The text is cached, so the index from the first call is kept.
     */
    public String getShowTitle(int index) {
        if(showTemp == null){
            showTemp = new StringBuilder() ;
            showTemp.append(index + 1).append(".").append(name).append("-");
            if(singers != null){
                for(String singer : singers){
                    showTemp.append(singer).append("/");
                }
            }
            showTemp.deleteCharAt(showTemp.length() - 1);
        }
        return showTemp.toString();
    }

}
