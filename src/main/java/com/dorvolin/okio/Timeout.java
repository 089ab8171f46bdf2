package com.dorvolin.okio;

/**
 * How long a Source or Sink may wait on an operation.
 */
public class Timeout {
}
