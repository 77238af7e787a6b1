/*
 * Holds a configuration file name and a load-type string for subclasses, which must supply
 * initializeService(). The load type defaults to CLASSPATH_TYPE, and setLoadType accepts any
 * string, not only the two constants.
 */
package com.ai.utils.service;

public abstract class AbstractConfigableServiceImpl{
    private String configFile;
    private String loadType = CLASSPATH_TYPE;

    /**动态实例化时对配置文档的加载方式类型*/
    public static final String CLASSPATH_TYPE="classpath";

    public static final String FILESYSTEM_TYPE="filepath";

    public abstract void initializeService() throws Exception ;

    public void setConfigFile(String configFile) {
        this.configFile = configFile;
    }

    public void setLoadType(String nameOfLoadType) {
        this.loadType = nameOfLoadType;
    }

    public String getConfigFile() {
        return configFile;
    }

    public String getLoadType() {
        return loadType;
    }
}
