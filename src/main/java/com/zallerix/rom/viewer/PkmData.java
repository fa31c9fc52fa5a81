/*
 * Holds public, reassignable int positions for the name, data, learnable-skill, evolution and
 * skill-name tables.
 */
package com.zallerix.rom.viewer;

//图鉴数据表地址类
@SuppressWarnings("all") 
public class PkmData
{
	public static int PKM_NAME_LIST = 0x0144;//用于查找图鉴名字
	public static int PKM_DATA_LIST = 0x01BC;//用于查找图鉴数据
	public static int PKM_SKILL_LEARN = 0x6930C;//用于查找图鉴可学技能
	public static int PKM_JINHUA = 0x6D140;//用于查找图鉴进化
	public static int PKM_SKILL_NAME = 0x0148;//用于通过编号查找技能
}
