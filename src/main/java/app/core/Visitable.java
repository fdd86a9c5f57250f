/*
 * Double dispatch: accept hands this item to the visitor's visit method.
 */
package app.core;

/**
 * 可访问的抽象项基类
 */
public abstract class Visitable extends ItemBase
{
    @Override
    public final void accept(Visitor visitor)
    {
        visitor.visit(this);
    }
}
