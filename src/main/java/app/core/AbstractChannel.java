/*
 * Abstract base that declares itself a kotlinx coroutines Channel and adds no members.
 */
package app.core;

import kotlinx.coroutines.channels.Channel;

public abstract class AbstractChannel implements Channel {}
