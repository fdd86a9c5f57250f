/*
 * Adapts one of several map-like or functional targets to a BiConsumer, with mode deciding how
 * each pair is applied to target. This lets a call such as Map.forEach push entries into it. A
 * mode that doesn't match the target's type fails with ClassCastException on the first accept.
 */
package app.core;

import cn.hutool.core.lang.Dict;
import cn.hutool.core.map.BiMap;
import cn.hutool.core.map.ReferenceConcurrentMap;
import cn.hutool.core.map.TransMap;
import cn.hutool.core.map.multi.AbsCollValueMap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Map;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.mozilla.javascript.NativeObject;

public final class BiConsumerAdapter implements BiConsumer {
    public final int mode;
    public final Object target;

    public BiConsumerAdapter(final Object target, final int mode) {
        this.mode = mode;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object first, final Object second) {
        switch (this.mode) {
            case 0:
                AbsCollValueMap.b((AbsCollValueMap) this.target, first, (Collection) second);
                return;
            case 1:
                BiMap.a((BiMap) this.target, first, second);
                return;
            // The key is cast to String, so a non-String first argument throws ClassCastException.
            case 2:
                ((Dict) this.target).put((String) first, second);
                return;
            case 3:
                Failable.n((FailableBiConsumer) this.target, first, second);
                return;
            case 4:
                Functions.j((Functions.FailableBiConsumer) this.target, first, second);
                return;
            // The arguments are stored swapped: second becomes the key and first the value.
            // Feeding a map through forEach therefore fills target with the inverted mapping, and
            // among duplicate values the last key put wins.
            case 5:
                ((Map) this.target).put(second, first);
                return;
            case 6:
                NativeObject.a((NativeObject) this.target, first, second);
                return;
            case 7:
                ((ReferenceConcurrentMap) this.target).put(first, second);
                return;
            case 8:
                // Here target is itself a BiConsumer, and first must be a Reference.
                ReferenceConcurrentMap.a((BiConsumer) this.target, (Reference) first, second);
                return;
            // Every mode above 8, and any negative mode, lands here and treats target as a
            // TransMap.
            default:
                ((TransMap) this.target).put(first, second);
                return;
        }
    }
}
