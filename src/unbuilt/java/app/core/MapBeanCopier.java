package app.core;

import cn.hutool.core.bean.copier.CopyOptions;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Map转Map的拷贝
 *
 */
public final class MapBeanCopier extends BaseCopier {
	public final Type targetType;

	/**
	 * 构造
	 *
	 * @param source       来源值
	 * @param target       目标值Map类型
	 * @param targetType   目标类型
	 * @param copyOptions 属性拷贝选项
	 */
	public MapBeanCopier(Map<?, ?> source, Map<?, ?> target, Type targetType, CopyOptions copyOptions) {
		super(source, target, copyOptions);
		this.targetType = targetType;
	}

	@Override
	public Object copy() {
		((Map) source).forEach(new cn.hutool.core.bean.copier.c(this, 1));
		// Returns the target map once every source entry has been visited.
		return (Map) this.target;
	}
}
