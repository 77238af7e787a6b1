package com.ai.utils;

import static org.junit.Assert.*;

import com.ai.model.dao.BlurQueryTypeEnum;
import com.ai.model.dao.QueryUtils;
import com.ai.utils.validate.ErrorMessages;
import java.math.BigDecimal;
import org.junit.Test;

public class UtilsTest {
    @Test
    public void codeUtilRoundTripsAndTakesEmptyInput() {
        assertEquals("cGFzc3dvcmQ=", CodeUtil.encode("password"));
        assertEquals("password", CodeUtil.decode(CodeUtil.encode("password")));
        assertEquals("", CodeUtil.encode(null));
        assertEquals("", CodeUtil.decode(""));
    }
}
