/*
 * Copies from a source to a target using the rules named by a copier id.
 */
package com.ai.utils.copier;

public interface Copier {
    public void copy(String aCopierId,Object aSource,Object atarget) throws Exception;
}
