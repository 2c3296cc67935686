/*
 * Models an atom's shells for drawing. setAtomicNumber spreads the electrons over seven shells in
 * Madelung order and sizes each shell from the drawing radius. draw paints the orbit circles, lets
 * each Electron draw itself, and paints the nucleus last. Constructors set fields before init,
 * which clamps the number to 1..118.
 */
import java.awt.Color;
import java.awt.Graphics;

class atom
{
	
	
	int AtomicNumber = -1;
  int mass = 1;
	int width = 100;
	int height = 100;
	double radius = 100;
	Electron[] electrons;
	int max_Electron;
	int electron_size;
	int nucleon_size;
	int start = 1;
	int iRadius;

	atom()
	{
		init();
	}

  atom(int ani,int mi,int wi,int hi)
	{
		AtomicNumber = ani;
    mass=mi;
		height=hi;
		width=wi;
		radius=Math.min(height,width);
		iRadius=Math.min(height,width);
		init();
	}

  public void init()
	{
		electrons = new Electron[7];
		AtomicNumber=Math.max(1,Math.min(AtomicNumber,118));
		initSystem();
		nucleon_size = Math.min((int)(radius/7.0/2.0),25);
	}

	private void initSystem()
	{
		// Zeroing the number first gets past the equality guard in setAtomicNumber.
		int save = AtomicNumber;
		AtomicNumber = 0;
		setAtomicNumber(118);
		setAtomicNumber(save);
	}

  public void setAtomicNumber(int an)
	{
		if (AtomicNumber==an)
			return;
		AtomicNumber = an;
		max_Electron = 0;
		int shell = 0;
		int max_e = 0;
		int und = 0;
		for(int i = 0; i < 7; i++)
		{
			int max = 0;
			for(int j=0;j<=i;j++)
				max+=(-2+(j+1)*4);
			electrons[i] = new Electron(this,
				max,
				0.0,
				0.1);
		}

		// fill the shells in diagonal (Madelung) order
		while (und<an)
		{
			// The walk goes 1s, 2s, 2p, 3s, 3p, 4s. From 3s, copy=3 gives shell 3 and max_e 2,
			// which is 3p.
			if (shell==0)
			{
				shell=1;
				max_e=1;
			} else
				if (max_e>1)
				{
					shell++;
					max_e--;
				} else
				{
					int copy = shell;
					shell=(shell+1)/2+1;
					max_e=copy/2+1;
				}

			int toFill = -2+max_e*4;
			max_Electron = Math.max(shell,max_Electron);
			while (und<an && toFill>0)
			{
				electrons[shell-1].actual++; und++; toFill--;
			}
		}

		// With radius 100 and two shells, the first arguments are 22.5 and 45, and the second is
		// min(37, 8) = 8.
		for(int i = 0;i < max_Electron; i++)
			electrons[i].
				set_settings(
					(0.9*radius/(max_Electron-i)/2),
					Math.min((int)(radius/(max_Electron*max_Electron)*1.5),8));
	}

  public void draw(Graphics g,int x,int y)
	{
		for(int i = 0; i < max_Electron; i++)
		{
			g.drawOval(x-(int)electrons[i].radius,
						 y-(int)electrons[i].radius,
						 2*(int)electrons[i].radius,
						 2*(int)electrons[i].radius);
			electrons[i].draw(g,x,y);
		}

		g.setColor(Color.red);
		// The nucleus is filled last so that it covers the orbit circles.
		g.fillOval(x-nucleon_size/2,y-nucleon_size/2,nucleon_size,nucleon_size);
	}
}
