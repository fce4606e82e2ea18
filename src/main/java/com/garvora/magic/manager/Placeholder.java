package com.garvora.magic.manager;

// 占位
public class Placeholder{}
