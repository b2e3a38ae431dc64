/*
 * Contract for views that supply an AutoDispose converter, which can be passed to Rx streams for
 * automatic disposal.
 */
package com.project.aibaoji.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {
    <T> AutoDisposeConverter<T> bindAutoDispose();

}
