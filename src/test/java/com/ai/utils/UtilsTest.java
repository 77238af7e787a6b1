/*
 * Checks template code generation and several small utilities. One test renders a template with a
 * context map and writes the result as a Java source file under its package directories. The other
 * covers the encode/decode round trip, StateEnum lookups and truth checks, how blur patterns are
 * built for LIKE queries, and merging ErrorMessages.
 */
package com.ai.utils;

import static org.junit.Assert.*;

import com.ai.model.dao.BlurQueryTypeEnum;
import com.ai.model.dao.QueryUtils;
import com.ai.utils.validate.ErrorMessages;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class UtilsTest {
    @Test
    public void templateRendersAndIsWrittenUnderItsPackage() throws Exception {
        Map context = new HashMap();
        context.put("pkg", "a.b");
        context.put("name", "Gen");
        // The template fills pkg and name from the context map and produces the exact source text
        // compared below.
        String code = TempleteUtils.genCode("src/test/resources/utils/class.vm", context, "UTF-8");
        assertEquals("package a.b;\npublic class Gen {}\n", code);
        File src = Files.createTempDirectory("src").toFile();
        // The package a.b becomes the directories a/b under the source root.
        File file = TempleteUtils.createJavaFile(src.getPath(), "a.b", "Gen", code);
        assertEquals(new File(src, "a/b/Gen.java"), file);
        assertEquals(code, new String(Files.readAllBytes(file.toPath())));
        // The root directory does not exist yet and the package is empty, so the file must still
        // be written with its parent directories created.
        File flat = TempleteUtils.createJavaFile(new File(src, "deep/gen-src").getPath(), "", "Flat", code);
        assertEquals(code, new String(Files.readAllBytes(flat.toPath())));
    }

    @Test
    public void utilities() {
        assertEquals("cGFzc3dvcmQ=", CodeUtil.encode("password"));
        assertEquals("password", CodeUtil.decode(CodeUtil.encode("password")));
        // null encodes to the empty string, and the empty string decodes to the empty string.
        assertEquals("", CodeUtil.encode(null));
        assertEquals("", CodeUtil.decode(""));
        assertSame(StateEnum.NORMAL, StateEnum.getEnum("U"));
        try {
            // An unknown state code throws IllegalArgumentException rather than returning null.
            StateEnum.getEnum("X");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        assertTrue(StateEnum.isTrueState("y") && StateEnum.isTrueState("Y"));
        assertFalse(StateEnum.isTrueState("N"));
        assertTrue(StateEnum.isTrueState(new BigDecimal("1")));
        // BigDecimal 1 is true but 1.0 is false, so the check depends on scale; a null value is
        // false.
        assertFalse(StateEnum.isTrueState(new BigDecimal("1.0")) || StateEnum.isTrueState((BigDecimal) null));
        // The one-argument form puts the wildcard on the right, like RIGHT_BLUR.
        assertEquals("ab%", QueryUtils.convertToBlurPattner("ab"));
        assertEquals("%ab", QueryUtils.convertToBlurPattner("ab", BlurQueryTypeEnum.LEFT_BLUR));
        assertEquals("%ab%", QueryUtils.convertToBlurPattner("ab", BlurQueryTypeEnum.BOTH_BLUR));
        assertEquals("ab", QueryUtils.convertToBlurPattner("ab", BlurQueryTypeEnum.NONE_BLUR));
        ErrorMessages errors = new ErrorMessages();
        assertTrue(errors.isEmpty());
        errors.addError("a;");
        ErrorMessages more = new ErrorMessages();
        more.addError("b;");
        errors.addErrors(more);
        assertFalse(errors.isEmpty());
        // Messages are joined in the order added, with no separator added between them.
        assertEquals("a;b;", errors.getErrorMessages());
    }
}
