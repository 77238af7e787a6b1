/*
 * Service entry point that copies source values into a target under a copier id's rules.
 */
package com.ai.utils.copier;

public interface CopierService {
    public void copy(String aCopierId,Object aSource,Object atarget)throws Exception;
}
