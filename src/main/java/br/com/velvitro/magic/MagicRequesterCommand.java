package br.com.velvitro.magic;

import br.com.velvitro.magic.exceptions.MagicException;
import br.com.velvitro.magic.types.MagicVariable;

/**
 * A caller of Magic programs by name.
 */
public abstract class MagicRequesterCommand {

	public abstract MagicVariable callByName(String name, MagicVariable... variables) throws MagicException;
}
