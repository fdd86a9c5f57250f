package com.vallenix.apk

/** The ABI the device runs a package's native libraries with (AbiConstants' code). */
class AbiState(val abi: Int)
