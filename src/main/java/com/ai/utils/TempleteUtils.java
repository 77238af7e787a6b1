/*
 * Code-generation helpers built on the Velocity singleton: genCode merges a named template with a
 * map of values into a string, and createJavaFile builds the matching package directory and writes
 * that text as a .java source. Template lookup depends on Velocity properties set beforehand, such
 * as the file loader path key passed through setProperty.
 */
package com.ai.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class TempleteUtils {
    private static final Log logger = LogFactory.getLog(TempleteUtils.class);

    public static final String PROP_TEMPLET_PATH = "file.resource.loader.path";

    /**
     * Without a source root, the relative directory src under the working directory is used; for
     * example, root gen, package com.x and class A give gen/com/x/A.java.
     */
    public static File createJavaFile(String aSrcPath, String aPackageName,
            String aClassName, String aCode) throws IOException {
        File objSrcDir = null;
        File objClass = null;

        if (StringUtils.isEmpty(aSrcPath)) {
            objSrcDir = new File("src");
        } else {
            objSrcDir = new File(aSrcPath);
        }

        // mkdirs also creates missing parents.
        if (!objSrcDir.exists()) {
            objSrcDir.mkdirs();
        }

        if (StringUtils.isNotEmpty(aPackageName)) {
            File objPackage = new File(objSrcDir, StringUtils.replace(
                    aPackageName, ".", SystemUtils.FILE_SEPARATOR));
            if (!objPackage.exists()) {
                objPackage.mkdirs();
            }
            objClass = new File(objPackage, aClassName + ".java");
        } else {
            objClass = new File(objSrcDir, aClassName + ".java");
        }

        // Empty or null code writes nothing, so the returned File may not exist on disk; an
        // existing file is overwritten using the platform default encoding.
        if (StringUtils.isNotEmpty(aCode)) {
            FileWriter objClassWriter = new FileWriter(objClass);
            objClassWriter.write(aCode);
            objClassWriter.flush();
            objClassWriter.close();
        }

        return objClass;
    }
    
    public static void setProperty(String aKey, String aValue){
    	Velocity.setProperty(aKey, aValue);
    }

    public static String genCode(String aTemplete, Map aContext,
            String aEncoding) throws Exception {

        // These settings go to the process-wide Velocity configuration, so each call changes the
        // encoding for every later template use.
        Velocity.setProperty("input.encoding", aEncoding);
        Velocity.setProperty("output.encoding", aEncoding);

        VelocityContext context = new VelocityContext();
        Iterator iter = aContext.keySet().iterator();
        while (iter.hasNext()) {
            Object key = iter.next();
            context.put(key.toString(), aContext.get(key));
        }

        Template template = null;
        try {
            template = Velocity.getTemplate(aTemplete);
        } catch (Exception e) {
            logger.error("使用模板异常", e);
            // The failure is logged and rethrown unchanged, so callers still see the original
            // exception.
            throw e;
        }

        StringWriter sw = new StringWriter();
        template.setEncoding(aEncoding);
        template.merge(context, sw);

        return sw.toString();
    }
}
