package com.vallenix.apk.libchecker

/** The arguments of a details tab: which part of the package it lists, and a library filter. */
const val EXTRA_MODE = "extra_mode"
const val EXTRA_LIB_FILTER = "extra_lib_filter"
