/*
 * An empty class with no fields, methods or state of its own.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment;

public class HomeworkFragmentVmGroup {
}
