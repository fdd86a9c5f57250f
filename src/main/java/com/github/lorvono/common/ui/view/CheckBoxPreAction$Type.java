/*
 * Lists the two pre-action kinds a checkbox can carry; CheckBoxThreeStates defaults to TRASH.
 */
package com.github.lorvono.common.ui.view;

public enum CheckBoxPreAction$Type {
    TRASH,
    LARGE
}
