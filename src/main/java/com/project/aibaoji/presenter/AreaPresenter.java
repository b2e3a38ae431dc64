/*
 * Declares a class with no fields, methods or supertype.
 */
package com.project.aibaoji.presenter;

public class AreaPresenter {}
