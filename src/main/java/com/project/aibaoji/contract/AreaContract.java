/*
 * An empty contract interface with no nested roles or methods to implement.
 */
package com.project.aibaoji.contract;

public interface AreaContract {
}
