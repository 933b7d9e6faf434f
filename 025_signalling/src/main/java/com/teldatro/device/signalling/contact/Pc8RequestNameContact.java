/*
 * Defines request path templates, all final and all of the form pu/{0}/ followed by the command
 * name. Most of them come in get/set pairs that share the part after the verb. The class declares
 * no constructor, so it can be instantiated, but it holds only static constants.
 */
package com.teldatro.device.signalling.contact;

public class Pc8RequestNameContact {


    public static final String getShareLib = "pu/{0}/getShareLib";

    public static final String setShareLib = "pu/{0}/setShareLib";

    public static final String getOutsidePF = "pu/{0}/getOutsidePF";

    public static final String setOutsidePF = "pu/{0}/setOutsidePF";

    /**
     * Algorithm list, type and rule each have their own get/set pair, six paths in all.
     */
    public static final String getAlgoList = "pu/{0}/getAlgoList";

    public static final String setAlgoList = "pu/{0}/setAlgoList";

    public static final String getAlgoType = "pu/{0}/getAlgoType";

    public static final String setAlgoType = "pu/{0}/setAlgoType";

    public static final String getAlgoRule = "pu/{0}/getAlgoRule";

    public static final String setAlgoRule = "pu/{0}/setAlgoRule";


    public static final String setPflowPass = "pu/{0}/setPflowPass";

    public static final String getPflowPass = "pu/{0}/getPflowPass";

    public static final String setPflowHotspots = "pu/{0}/setPflowHotspots";

    /**
     * A delete command next to the set and get for the same hotspots suffix, so this group has
     * three paths instead of a pair.
     */
    public static final String delPflowHotspots = "pu/{0}/delPflowHotspots";

    public static final String getPflowHotspots = "pu/{0}/getPflowHotspots";

    // check if a lens is abnormal
    public static final String setPflowCheck = "pu/{0}/setPflowCheck";

    /**
     * Read half of setPflowCheck; the device config pair below uses query rather than get for its
     * read path.
     */
    public static final String getPflowCheck = "pu/{0}/getPflowCheck";


    // search all device config in PC8_A
    public static final String queryDeviceConfig = "pu/{0}/queryDeviceConfig";

    // set all device config in PC8_A
    public static final String setDeviceConfig = "pu/{0}/setDeviceConfig";

    //-----------------------------PC8-A multi label config ------------------

    // set all of multi label config
    public static final String setPflowMultiCamCfg ="pu/{0}/setPflowMultiCamCfg" ;

    // get all of multi label config
    public static final String getPflowMultiCamCfg ="pu/{0}/getPflowMultiCamCfg" ;


    // get multi label compose
    public static final String getMultiLabelConfig = "pu/{0}/getMultiLabelConfig";

    // set multi label compose
    public static final String setMultiLabelConfig = "pu/{0}/setMultiLabelConfig";
    //----------------------------------------------------------------------
    public static final String setPflowHotEnable = "pu/{0}/setPflowHotEnable";
    /**
     * Read half of setPflowHotEnable; like every field here it is final and fixed at compile time.
     */
    public static final String getPflowHotEnable = "pu/{0}/getPflowHotEnable";

}
