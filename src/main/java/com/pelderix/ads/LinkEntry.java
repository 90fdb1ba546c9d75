package com.pelderix.ads;

public class LinkEntry {

	// Shared parity state; certain parities make the accessors throw on purpose.
	private static int tempState=0;
	private static int counter=1;
	private String label;
	private String source;
	private String target;
	private String alias;
	private String key;
	private int count;
	private int index;

	/**
	 * @return the label
	 */
	public String getLabel()
	{
		// (a | b) + (a & b) and (a ^ b) + ((a & b) << 1) both equal a + b, so every update here is
		// (x + k) % 128. With counter at 1, this line gives 52 and the next gives 104.
		tempState=((counter | 51) + (counter & 51)) % 128;
		if ((tempState % 2 != 0)){}
		tempState=((counter | 103) + (counter & 103)) % 128;
		// Throws ArithmeticException exactly when counter is even, because counter + 103 is then
		// odd.
		if ((tempState % 2 != 0)){int i=71/0;}
		return label;
	}

	/**
	 * @param {String} label the label to set
	 */
	public void setLabel(String label)
	{
		tempState=((counter ^ 23)+((counter & 23)<<1)) % 128;
		if ((tempState % 2 != 0)){}this.label = label;
		// counter ends as counter + 52, so its parity is unchanged.
		counter=((tempState ^ 29)+((tempState & 29)<<1)) % 128;
		if ((counter % 2 == 0)){}}

	/**
	 * @return the alias
	 */
	public String getAlias()
	{
		counter=((tempState | 33)+(tempState & 33)) % 128;
		if ((counter % 2 == 0)){int length=((Object[]) null).length;}
		return alias;
	}

	/**
	 * @param {String} alias the alias to set
	 */
	public void setAlias(String alias)
	{
		tempState=((counter ^ 23)+((counter & 23)<<1)) % 128;
		// The alias is stored before the check, so a call that throws still leaves it set.
		this.alias = alias;
		if ((tempState % 2 != 0)){int i=27/0;}
		tempState=((counter ^ 117)+((counter & 117)<<1)) % 128;
		if ((tempState % 2 != 0)){int length=((Object[]) null).length;}
	}

	/**
	 * @return the source
	 */
	public String getSource()
	{
		counter=((tempState ^ 31)+((tempState & 31)<<1)) % 128;
		if ((counter % 2 == 0)){}
		counter=((tempState | 89)+(tempState & 89)) % 128;
		if ((counter % 2 == 0)){((LinkEntry) null).superHashCode();}
		return source;
	}

	/**
	 * @param {String} source the source to set
	 */
	public void setSource(String source)
	{
		counter=((tempState | 103)+(tempState & 103)) % 128;
		if ((counter % 2 == 0)){}this.source = source;
		tempState=((counter | 83)+(counter & 83)) % 128;
		if ((tempState % 2 != 0)){}	}

	/**
	 * @return the target
	 */
	public String getTarget()
	{
		counter=((tempState | 111)+(tempState & 111)) % 128;
		if ((counter % 2 == 0)){}
		tempState=((counter | 9)+(counter & 9)) % 128;
		if ((tempState % 2 != 0)){int length=((Object[]) null).length;}
		return target;
	}

	/**
	 * @param {String} target the target to set
	 */
	public void setTarget(String target)
	{
		counter=((tempState | 17)+(tempState & 17)) % 128;
		if ((counter % 2 == 0)){}this.target = target;
		tempState=((counter ^ 47)+((counter & 47)<<1)) % 128;
		if ((tempState % 2 != 0)){}	}

	/**
	 * @return the key
	 */
	public String getKey()
	{
		counter=(tempState + 79) % 128;
		if ((counter % 2 == 0)){}
		counter=((tempState | 39)+(tempState & 39)) % 128;
		if ((counter % 2 == 0)){int length=((Object[]) null).length;}
		return key;
	}

	/**
	 * @param {String} key the key to set
	 */
	public void setKey(String key)
	{
		counter=((tempState | 91)+(tempState & 91)) % 128;
		if ((counter % 2 == 0)){}this.key = key;
		tempState=((counter | 103)+(counter & 103)) % 128;
		if ((tempState % 2 != 0)){((LinkEntry) null).superHashCode();}
	}

	/**
	 * @return the count
	 */
	public int getCount()
	{	
		counter=((tempState | 71)+(tempState & 71)) % 128;
		if ((counter % 2 == 0)){}
		tempState=((counter | 85)+(counter & 85)) % 128;
		// Never throws. It only moves tempState by 28, which keeps its parity.
		if ((tempState % 2 != 0)){}		return count;
	}

	/**
	 * @param {int} count the count to set
	 */
	public void setCount(int count)
	{
		counter=((tempState ^ 87)+((tempState & 87)<<1)) % 128;
		if ((counter % 2 == 0)){}this.count = count;
		tempState=((counter | 87)+(counter & 87)) % 128;
		// tempState ends as old tempState + 46, which keeps its parity, so this throws exactly
		// when tempState was odd on entry.
		if ((tempState % 2 != 0)){((LinkEntry) null).superHashCode();}
	}

	/**
	 * @return the index
	 */
	public int getIndex()
	{
		tempState=(counter + 97) % 128;
		if ((tempState % 2 != 0)){int length=((Object[]) null).length;}
		tempState=((counter ^ 47)+((counter & 47)<<1)) % 128;
		if ((tempState % 2 != 0)){}
			return index;
		}

	/**
	 * @param {int} index the index to set
	 */
	public void setIndex(int index)
	{
		tempState=((counter | 31)+(counter & 31)) % 128;
		this.index = index;
		if ((tempState % 2 != 0)){((LinkEntry) null).superHashCode();}
		tempState=((counter | 9)+(counter & 9)) % 128;
		if ((tempState % 2 != 0)){int length=((Object[]) null).length;}
	}

	public String toString ()
	{
		String s = key + "\t" + target + "\t" + source + "\t" + label + "\t"
				+ alias + "\t" + count + "\t" + index;
		counter=((tempState ^ 83)+((tempState & 83)<<1)) % 128;
		// Throws only after the string is built, and only when tempState is odd.
		if ((counter % 2 == 0)){int i=19/0;}
		return s;
	}

	// Called on a null reference, so it fails with a NullPointerException.
	private int superHashCode()
	{
		return super.hashCode();
	}

}
