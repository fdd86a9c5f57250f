/*
 * BiConsumer whose action depends on kind. Kind 0 passes the stored converter, registry and map,
 * plus both arguments, to MapConverter.a. Any other kind treats the three stored objects as row,
 * column and value functions, builds ImmutableTable.cellOf from the element, and adds it to field
 * a of the target.
 */
package app.core;

import cn.hutool.core.convert.ConverterRegistry;
import cn.hutool.core.convert.impl.MapConverter;

import com.google.common.collect.ImmutableTable;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class ConverterOrTableConsumer implements BiConsumer {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ConverterOrTableConsumer(int kind, Object f, Object s, Object t) {
        this.kind = kind;
        this.first = f;
        this.second = s;
        this.third = t;
    }

    @Override
    public final void accept(Object target, Object element) {
        int i = this.kind;
        final Object thirdArg = this.third;
        final Object secondArg = this.second;
        final Object firstArg = this.first;
        switch (i) {
            case 0:
                MapConverter.a((MapConverter) firstArg, (ConverterRegistry) secondArg, (Map) thirdArg, target, element);
                break;
            // Every kind other than 0 lands here, so an unexpected kind is handled as the table
            // case.
            default:
                final Function rowFunction = (Function) firstArg;
                final Function columnFunction = (Function) secondArg;
                final Function valueFunction = (Function) thirdArg;
                final com.google.common.collect.a1 builder = (com.google.common.collect.a1) target;
                // Each function is applied once per element, in row, column, value order.
                Object rowKey = rowFunction.apply(element);
                Object columnKey = columnFunction.apply(element);
                Object value = valueFunction.apply(element);
                builder.a.add(ImmutableTable.cellOf(rowKey, columnKey, value));
                break;
        }
    }
}
