package app.core;

/**
 * 一个基础的啥也没干的类
 * */
public abstract class EmptyBase {
}
