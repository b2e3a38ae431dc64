/*
 * Declares an empty class with no fields, no methods and no interface to satisfy.
 */
package com.project.aibaoji.model;

public class AreaModel {
}
