package com.ai.utils.log;

/**
 * This is an interface for logger service .
 */
public interface LoggerService {
}
