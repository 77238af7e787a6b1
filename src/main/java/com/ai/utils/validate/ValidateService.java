package com.ai.utils.validate;

/**
 * @description 校验类,通过返回一个<tt>ErrorMessages</tt>对象.
 */
public interface ValidateService {

	/**
	 * 校验.
	 *
	 * 返回一个约定过的错误信息
	 *
	 */
	public ErrorMessages validator(String idCard, Object object)
			throws Exception;

}
