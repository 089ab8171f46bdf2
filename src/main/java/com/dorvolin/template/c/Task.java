/*
 * A single unit of work that takes no arguments, returns nothing, and runs through execute().
 */
package com.dorvolin.template.c;

public interface Task {
    void execute();
}
